package com.brivoza.services;

import java.util.Properties;

/**
 * Each Service family registers one of these; ServiceLoader creates it through its no-argument
 * constructor.
 */
public interface ServiceFactory {

	//Returns an instance of Service
	public Service findService(Properties theConfig) throws ServiceException;
}
