package com.brivoza.services;

//Top level interface for Service families.
//A Service family is a group of Service types used for a specific purpose.

//Each Service family registers a single ServiceFactory which is used to find the different Service's.
public interface Service {

}
