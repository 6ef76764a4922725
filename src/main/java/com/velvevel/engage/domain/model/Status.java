/*
 * The three states a Resource can report for a load.
 */
package com.velvevel.engage.domain.model;

public enum Status {SUCCESS, ERROR, LOADING}
