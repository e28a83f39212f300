/*
 * Empty generic marker interface; IVideoView and IMessageView extend it as a raw type, so T stays
 * unbound.
 */
package com.pelmerio.teachers.presener.interfaces;

public interface IBaseView<T> {
}
