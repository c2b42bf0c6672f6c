package com.garnonia.chatui.data.jobmanager;

/**
 * Keys for encrypting serialized jobs; JavaJobSerializer takes them but stores jobs unencrypted.
 */
public class EncryptionKeys {
}
