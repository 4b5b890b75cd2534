package com.alvenor.mlvoice.Domain;

/**
 * EventBus event: the stored commands changed (AutoBeanSqlUtil posts it after every write).
 */
public class ChangeAutoBean {
}
