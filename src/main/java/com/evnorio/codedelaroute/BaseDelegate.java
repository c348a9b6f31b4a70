package com.evnorio.codedelaroute;

/**
 * Common parent of the delegates that carry a component's shared behaviour.
 */
public abstract class BaseDelegate {
}
