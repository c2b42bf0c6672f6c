/*
 * Contract for turning a Job into a string and back, where deserialize must accept whatever
 * serialize of the same implementation returned.
 */
package com.garnonia.chatui.data.jobmanager.persistence;

import androidx.annotation.NonNull;

import com.garnonia.chatui.data.jobmanager.EncryptionKeys;
import com.garnonia.chatui.data.jobmanager.Job;

import java.io.IOException;

public interface JobSerializer {

  @NonNull String serialize(@NonNull Job data) throws IOException;

  @NonNull Job deserialize(@NonNull EncryptionKeys encryptionKeys, boolean encrypt, @NonNull String data) throws IOException;
}
