package com.brivoza.base.spec;

import java.util.List;

/**
 * The <code>SpecGenerator</code> is a service that allows specs to be
 * fetched. 
 *
 */
public interface SpecGenerator 
{

    /**
     * Generates the specs for the given list of SpecReference objects.
     *
     * @param specObjects A List of SpecReference objects
     */
    public GeneratedSpecCollection generate(List specObjects);

    /**
     * Generates the specs for the given list of SpecReference objects
     * using the requested file type.
     *
     * @param references A List of SpecReference objects
     * @param fileType The requested file type
     */
    public GeneratedSpecCollection generate(List references, 
                                            int fileType);
    
    /**
     * Generates the specs for the given list of SpecReference objects
     * of the given project.
     * 
     * @param specObjects A List of SpecReference objects
     * @param projectName The name of the project whose spec we'd like to fetch
     * @param includeDependentData When true allows the GeneratedSpecCollection to include
     *                             other spec that are logically dependent.
     * @see #generate(List, String, boolean, ISerializedSpecReader)
     * @see #generate(List, boolean)
     * @see #generate(List, int, String, boolean)
     */
    public GeneratedSpecCollection generate(List specObjects,
                                            String projectName,
                                            boolean includeDependentData);

    /**
     * Generates the specs for the given list of SpecReference objects.
     * 
     * @param specObjects A List of SpecReference objects
     * @param includeDependentData When true allows the GeneratedSpecCollection to include
     *                             other spec that are logically dependent.
     * @see #generate(List, String, boolean, ISerializedSpecReader)
     * @see #generate(List, String, boolean)
     * @see #generate(List, int, String, boolean)
     */
    public GeneratedSpecCollection generate(java.util.List specObjects, 
                                            boolean includeDependentData);


    /**
     * Generates the specs for the given list of SpecReference objects
     * of the given project.
     * 
     * @param specObjects A List of SpecReference objects
     * @param projectName The name of the project whose spec we'd like to fetch
     * @see #generate(List, String, boolean, ISerializedSpecReader)
     * @see #generate(List, boolean)
     * @see #generate(List, int, String, boolean)
     */
    public GeneratedSpecCollection generate(java.util.List specObjects, 
                                            String projectName);

	/**
     * Generates the specs for the given list of SpecReference objects
     * using the requested file type.
     * 
     * @param references A List of SpecReference objects
     * @param fileType The requested file type
     * @param requestSecDeps When true secondary dependencies are requested as well.
     * @see #generate(List, int, String, boolean)
     * @see #generate(List, String, boolean)
     **/
    public GeneratedSpecCollection generate(List references, 
                                            int fileType, 
                                            boolean requestSecDeps);
	
	/**
     * Generates the specs for the given list of SpecReference objects
     * using the requested type and release.
     * 
     * @param specObjects A List of SpecReference objects
	 * @param requestedType The requested spec type
	 * @param requestedRel The requested release
     * @param includeDependentData When true allows the GeneratedSpecCollection to include
     *                             other spec that are logically dependent.
     * @see #generate(List, int, boolean)
     * @see #generate(List, String, boolean)
     **/
    public GeneratedSpecCollection generate(List specObjects,
                                            int requestedType, 
                                            String requestedRel,
                                            boolean includeDependentData);

	/**
     * Generates the specs for the given list of SpecReference objects
     * of the given project, reading them through the given reader.
     * 
     * @param specObjects A List of SpecReference objects
	 * @param projectName The project name
     * @param includeDependentData When true allows the GeneratedSpecCollection to include
     *                             other spec that are logically dependent.
     * @param operationReader the reader used to retrieve serialized specs
     * @see #generate(List, int, String, boolean)
     * @see #generate(List, String, boolean)
     **/
    public GeneratedSpecCollection generate(List specObjects, 
                                            String projectName, 
                                            boolean includeDependentData, 
                                            ISerializedSpecReader operationReader);
}
