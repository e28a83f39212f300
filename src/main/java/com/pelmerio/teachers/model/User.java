/*
 * Holds the logged-in teacher's profile and session token as the login answer gives them. There
 * are no setters and no constructor arguments, so the values only arrive through whatever fills
 * the fields directly. Every field is read through its getter.
 */
package com.pelmerio.teachers.model;

/**
 * The logged-in teacher as the login answer sends it.
 */
public class User {
    private String email;
    private String id;
    private String no;
    private String zoom_email;
    private String nickname;
    private String avatar;
    /**
     * This is the only field that toString omits, but getToken still hands it to any caller.
     */
    private String token;

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    public String getZoom_email() {
        return zoom_email;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getToken() {
        return token;
    }

    /**
     * Logged by LoginUtils, so the token is left out.
     */
    @Override
    public String toString() {
        return "User{" +
                "email='" + email + '\'' +
                ", id='" + id + '\'' +
                ", no='" + no + '\'' +
                ", zoom_email='" + zoom_email + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
