/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package com.pelmerio.teachers.retrofit;

public interface IRequestManager {
}
