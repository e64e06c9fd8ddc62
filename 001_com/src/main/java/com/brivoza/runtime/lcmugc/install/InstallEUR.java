package com.brivoza.runtime.lcmugc.install;

public class InstallEUR implements IInstallBuilder {
}
