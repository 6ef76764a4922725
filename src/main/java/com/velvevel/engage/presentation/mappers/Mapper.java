/*
 * Generic base for mappers from type E to type T; it declares no methods.
 */
package com.velvevel.engage.presentation.mappers;

public abstract class Mapper<E, T> {

}
