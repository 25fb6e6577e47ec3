/*
 * Empty marker interface that SimpleFragment implements; it declares no members.
 */
package com.quavafen.callmodule.simple.base

interface VisibilityMarker
