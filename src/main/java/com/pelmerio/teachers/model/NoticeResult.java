package com.pelmerio.teachers.model;

import java.util.List;

/**
 * The notice list answer: a version number and the notices of that version.
 */
public class NoticeResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int ver;
        private List<Notice> list;

        public int getVer() {
            return ver;
        }

        public List<Notice> getList() {
            return list;
        }
    }

    public static class Notice {
        private String title;
        // Travels to WebActivity as a string extra.
        private String n_id;

        public String getTitle() {
            return title;
        }

        public String getN_id() {
            return n_id;
        }
    }
}
