package com.xd;

/**
 * An extra parameter that a game may hand to an SDK's login. The H5 page hands none, so an SDK
 * gets an empty list of them.
 */
public class XParam {
}
