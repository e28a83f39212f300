/*
 * Single-method contract that supplies an Intent from getSetting.
 */
package com.pelmerio.teachers.permission.interfaces;

import android.content.Intent;

public interface ISetting {
    Intent getSetting();
}
