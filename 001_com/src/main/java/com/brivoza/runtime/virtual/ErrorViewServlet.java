package com.brivoza.runtime.virtual;

public class ErrorViewServlet {
}
