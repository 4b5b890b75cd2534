package com.alvenor.mlvoice.Domain;

/**
 * EventBus event: the user's ID was reset (account deleted); MyApp then asks for a restart.
 */
public class ResetBean {
}
