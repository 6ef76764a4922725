package com.velvevel.engage.dataaccess.mappers;

/**
 * Base class for mappers between data model classes.
 * @param <E> Represents the input class
 * @param <T> Represents the desired output class
 */
public abstract class Mapper<E,T> {

}
