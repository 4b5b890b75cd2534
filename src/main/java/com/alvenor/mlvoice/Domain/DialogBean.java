package com.alvenor.mlvoice.Domain;

/**
 * Field type of DetailBean; nothing reads its members yet.
 */
public class DialogBean {
}
