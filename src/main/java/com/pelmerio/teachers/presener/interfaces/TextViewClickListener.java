/*
 * Single callback handing two strings, YourAdrress then DXClient, to its implementer.
 */
package com.pelmerio.teachers.presener.interfaces;

/**
 * 对于MainActivity 的邮箱的监听接口
 */

public interface TextViewClickListener {

    void TVClickListener(String YourAdrress, String DXClient);

}
