/*
 * Model contract that only extends IBaseModel and declares no methods of its own.
 */
package com.pelmerio.teachers.presener.interfaces;

public interface IMessageModel extends IBaseModel {

}
