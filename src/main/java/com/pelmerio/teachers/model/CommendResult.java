package com.pelmerio.teachers.model;

import java.util.ArrayList;

/**
 * One page of referral results: the total count and the page's items.
 */
public class CommendResult {
    private int total;
    private ArrayList<CommendResultItem> items;

    public int getTotal() {
        return total;
    }

    public ArrayList<CommendResultItem> getItems() {
        return items;
    }
}
