/*
 * Empty marker interface; LoginEnvironmentCredential and PSTokenCredential implement it as
 * credential holders.
 */
package com.brivoza.services.login.taskexplorer;

public interface TELoginCredentialWrapper {
}
