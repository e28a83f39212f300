/*
 * Holds one video record as twenty-five properties. Each can be set all at once through the
 * all-arguments constructor or one at a time through its setter, and read back through its getter.
 * Every value is stored and returned unchanged: nothing is parsed, validated or derived, and no
 * property depends on another. Apart from _id, which is a Long, every property is a String,
 * including the ones named for scores, ratings, years or counts, so any arithmetic or ordering on
 * them must convert first.
 */
package com.pelmerio.teachers.model;

import java.io.Serializable;

public class Video implements Serializable {

    /**
     * _id and id are separate properties of different types. The Long _id and the String id at the
     * end of the list are never copied into each other, so setting one leaves the other as it was.
     */
    private Long _id;
    private String video_name;
    private String aliases;
    /**
     * Kept as text, so comparing two scores with compareTo orders them character by character:
     * "10" sorts before "9".
     */
    private String score;
    private String image;
    private String category;
    private String type;
    private String area;
    private String video_time;
    private String synopsis;
    private String years;
    private String renew;
    private String hot;


    private String countries;
    private String mainlandPubdate;
    private String subtype;
    private String refreshDesc;
    private String state;
    private String episodesCount;
    private String currentSeries;
    private String opState;
    private String photos;
    private String title;
    private String rating;
    private String id;

    /**
     * Assigns each parameter to the field of the same name, in declaration order. All twenty-four
     * parameters after _id are Strings, so the compiler cannot catch two arguments passed in
     * swapped positions, such as title and rating, and callers must follow this exact order. Null
     * is accepted for any argument, _id included.
     */
    public Video(Long _id, String video_name, String aliases, String score, String image, String category,
                 String type, String area, String video_time, String synopsis, String years, String renew, String hot, String countries,
                 String mainlandPubdate, String subtype, String refreshDesc, String state, String episodesCount, String currentSeries,
                 String opState, String photos, String title, String rating, String id) {
        this._id = _id;
        this.video_name = video_name;
        this.aliases = aliases;
        this.score = score;
        this.image = image;
        this.category = category;
        this.type = type;
        this.area = area;
        this.video_time = video_time;
        this.synopsis = synopsis;
        this.years = years;
        this.renew = renew;
        this.hot = hot;
        this.countries = countries;
        this.mainlandPubdate = mainlandPubdate;
        this.subtype = subtype;
        this.refreshDesc = refreshDesc;
        this.state = state;
        this.episodesCount = episodesCount;
        this.currentSeries = currentSeries;
        this.opState = opState;
        this.photos = photos;
        this.title = title;
        this.rating = rating;
        this.id = id;
    }

    /**
     * Leaves every field null, including _id, so a Video built this way must be filled through the
     * setters before its values are read.
     */
    public Video() {
    }

    /**
     * The accessor names keep the field spelling, underscore included (get_id, getVideo_name). Any
     * tool that derives property names from getters therefore sees _id and video_name rather than
     * camel-case names.
     */
    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getAliases() {
        return aliases;
    }

    public void setAliases(String aliases) {
        this.aliases = aliases;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getVideo_time() {
        return video_time;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getRenew() {
        return renew;
    }

    public void setRenew(String renew) {
        this.renew = renew;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getCountries() {
        return countries;
    }

    public void setCountries(String countries) {
        this.countries = countries;
    }

    public String getMainlandPubdate() {
        return mainlandPubdate;
    }

    public void setMainlandPubdate(String mainlandPubdate) {
        this.mainlandPubdate = mainlandPubdate;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getRefreshDesc() {
        return refreshDesc;
    }

    public void setRefreshDesc(String refreshDesc) {
        this.refreshDesc = refreshDesc;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Stored as given; a caller that needs a number must parse it and handle a null or non-numeric
     * value itself.
     */
    public String getEpisodesCount() {
        return episodesCount;
    }

    public void setEpisodesCount(String episodesCount) {
        this.episodesCount = episodesCount;
    }

    public String getCurrentSeries() {
        return currentSeries;
    }

    public void setCurrentSeries(String currentSeries) {
        this.currentSeries = currentSeries;
    }

    public String getOpState() {
        return opState;
    }

    public void setOpState(String opState) {
        this.opState = opState;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * Returns the String id, not the Long _id from get_id; the two getters differ only by the
     * underscore.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
