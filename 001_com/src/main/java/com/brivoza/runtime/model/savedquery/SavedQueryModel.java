package com.brivoza.runtime.model.savedquery;

public class SavedQueryModel implements java.io.Serializable {
}
