/*
 * Immutable request parameters (page, page size, start and end times, classroom id) assembled
 * through the nested Builder; any field the caller never sets stays null.
 */
package com.pelmerio.teachers.retrofit;

public class RequestBean {
    //页码
    private final String page;
    //每页商品数
    private final String pageCount;

    /**
     * RequestFactory fills start and end as UTC timestamps of the form Y-MM-01T00:00:00.000Z.
     */
    private final String startAt;

    private final String endAt;

    private final String classroom_id;

    public String getStartAt() {
        return startAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public String getClassroom_id() {
        return classroom_id;
    }

    /**
     * Copies each builder value at construction, so later setter calls on the builder do not
     * change this bean.
     */
    public RequestBean(Builder builder) {
        this.page = builder.page;
        this.pageCount = builder.pageCount;
        this.startAt = builder.startAt;
        this.endAt = builder.endAt;
        this.classroom_id = builder.classroom_id;
    }

    /**
     * Fluent builder in which each setter overwrites its field and returns this for chaining;
     * nothing is validated, so null is accepted.
     */
    public static class Builder {

        private String page;

        private String pageCount;

        private String startAt;

        private String endAt;

        private String classroom_id;

        public Builder setPage(String page) {
            this.page = page;
            return this;
        }

        public Builder setPageCount(String pageCount) {
            this.pageCount = pageCount;
            return this;
        }

        public Builder setStartAt(String startAt) {
            this.startAt = startAt;
            return this;
        }

        public Builder setEndAt(String endAt) {
            this.endAt = endAt;
            return this;
        }

        public Builder setClassroom_id(String classroom_id) {
            this.classroom_id = classroom_id;
            return this;
        }


        public RequestBean build() {
            return new RequestBean(this);
        }
    }
}
