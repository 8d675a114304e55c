/*
 * Declares no members; a type implementing it carries only the type itself.
 */
package com.garnotro;

public interface MarkerInterface {
}
