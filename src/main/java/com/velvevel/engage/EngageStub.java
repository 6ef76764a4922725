/*
 * An empty final class that declares no fields, methods or constructors.
 */
package com.velvevel.engage;

public final class EngageStub {
}
