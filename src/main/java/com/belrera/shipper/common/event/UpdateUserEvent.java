package com.belrera.shipper.common.event;

/**
 * The user is to be fetched again.
 */
public class UpdateUserEvent {
}
