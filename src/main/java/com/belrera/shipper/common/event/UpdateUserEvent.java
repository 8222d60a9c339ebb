package com.belrera.shipper.common.event;

/**
 * The user's data changed on the server and is to be fetched again.
 */
public class UpdateUserEvent {
}
