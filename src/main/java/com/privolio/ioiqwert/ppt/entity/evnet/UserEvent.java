/*
 * Declares no fields or methods, so only its type carries meaning.
 */
package com.privolio.ioiqwert.ppt.entity.evnet;

public class UserEvent {
}
