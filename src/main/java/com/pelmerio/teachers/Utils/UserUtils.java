/*
 * Keeps the signed-in user in one shared instance, created once through the holder class on the
 * first getInstance call; getCurrent returns null until setCurrentUser runs, and each later call
 * replaces the stored user.
 */
package com.pelmerio.teachers.Utils;

import com.pelmerio.teachers.model.User;

public class UserUtils {
    public static UserUtils getInstance() {
        return UserInfoUtilsHolder.instance;
    }

    private static class UserInfoUtilsHolder{
        private static final UserUtils instance = new UserUtils();
    }

    private User m_currentUser  = null;

    public User getCurrent() {
        return m_currentUser;
    }

    public void setCurrentUser(User user){
        m_currentUser = user;
    }
}
