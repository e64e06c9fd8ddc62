package com.brivoza.runtime.interfac;

public interface IFormGrid {
}
