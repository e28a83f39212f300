/*
 * Single callback with no arguments and no result, so it conveys only that it was called.
 */
package com.pelmerio.teachers.presener.interfaces;

public interface ReferListener {
    void Referdata();
}
