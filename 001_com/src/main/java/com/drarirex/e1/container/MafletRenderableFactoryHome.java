/*
 * Loads the render factory implementation by reflection from a fixed class name the first time it
 * is needed, then hands that same instance to every later caller.
 */
package com.drarirex.e1.container;

/**
 * The home for the {@link MafletRenderableFactory}.
 */
public final class MafletRenderableFactoryHome {
    private static Class sClazz = null;
    private static final String CLASS_NAME = 
        "com.drarirex.e1.container.MafletRenderFactory";
    private static MafletRenderableFactory sFactory;

    private MafletRenderableFactoryHome() {
    }


    /**
     * Gets the singleton instance of the MafletRenderableFactory object;
     *
     * @return MafletRenderableFactory singleton object
     */
    public static synchronized MafletRenderableFactory create() throws MafletException {
        // Synchronization makes the check and load happen once; if loading fails, sFactory stays
        // null, so the next call tries again, and any Throwable is printed and wrapped in
        // MafletException.
        if (sFactory == null) {
            try {
                sClazz = java.lang.Class.forName(CLASS_NAME);
                sFactory = (MafletRenderableFactory)sClazz.newInstance();
            } catch (Throwable e) {
                e.printStackTrace();
                throw new MafletException(e);
            }
        }

        return sFactory;
    }


}
