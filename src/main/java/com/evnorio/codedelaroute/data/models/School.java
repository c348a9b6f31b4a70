package com.evnorio.codedelaroute.data.models;

/**
 * Scuola
 */
public class School {
}
