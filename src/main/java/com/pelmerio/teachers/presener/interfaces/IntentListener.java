/*
 * Single callback carrying an int Id, four strings and an int MobilePhone to its implementer.
 */
package com.pelmerio.teachers.presener.interfaces;

public interface IntentListener {
    void GetIntent(int Id, String ID2, String Img, String Name, String Time, int MobilePhone);
}
