/*
 * Carries seven string properties, each with a getter and setter that store and return the value
 * unchanged. Nothing is parsed, compared or validated, including the three version fields.
 * toString prints all seven in declaration order, each value wrapped in single quotes.
 */
package com.pelmerio.teachers.model;

import java.io.Serializable;

public class VersionInfo implements Serializable {

    private String clientType;
    private String highstVer;
    private String lowestVer;
    private String ompatiableVer;
    private String URL;
    private String MD5;
    private String describle;

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getHighstVer() {
        return highstVer;
    }

    public void setHighstVer(String highstVer) {
        this.highstVer = highstVer;
    }

    public String getLowestVer() {
        return lowestVer;
    }

    public void setLowestVer(String lowestVer) {
        this.lowestVer = lowestVer;
    }

    public String getOmpatiableVer() {
        return ompatiableVer;
    }

    public void setOmpatiableVer(String ompatiableVer) {
        this.ompatiableVer = ompatiableVer;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getMD5() {
        return MD5;
    }

    public void setMD5(String MD5) {
        this.MD5 = MD5;
    }

    public String getDescrible() {
        return describle;
    }

    public void setDescrible(String describle) {
        this.describle = describle;
    }

    @Override
    public String toString() {
        // A null field prints as the text null between the quotes, for example URL='null', so this
        // output cannot tell a null apart from that literal string.
        return "VersionInfo{" +
                "clientType='" + clientType + '\'' +
                ", highstVer='" + highstVer + '\'' +
                ", lowestVer='" + lowestVer + '\'' +
                ", ompatiableVer='" + ompatiableVer + '\'' +
                ", URL='" + URL + '\'' +
                ", MD5='" + MD5 + '\'' +
                ", describle='" + describle + '\'' +
                '}';
    }
}
