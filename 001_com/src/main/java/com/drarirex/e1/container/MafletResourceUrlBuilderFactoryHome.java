package com.drarirex.e1.container;

/**
 * The home class for a MafletResourceUrlBuilderFactory instance.
 */
public final class MafletResourceUrlBuilderFactoryHome {
    private static Class sClazz = null;
    private static final String CLASS_NAME = "com.drarirex.e1.container.MafletResourceUrlBuilderImpl";
    private static MafletResourceUrlBuilderFactory sFactory;

    private MafletResourceUrlBuilderFactoryHome() {
    }


    /**
     * Creates a new instance of a MafletResourceUrlBuilderFactory instance.
     *
     * @return MafletResourceUrlBuilderFactory
     * @throws MafletException If there is a problem getting the MafletResourceUrlBuilderFactory.
     */
    public static synchronized MafletResourceUrlBuilderFactory create() throws MafletException {

        // The named class implements both the factory and the builder. The first call loads it,
        // and a failure is printed and then rethrown wrapped in MafletException.
        if (sFactory == null) {
            try {
                sClazz = java.lang.Class.forName(CLASS_NAME);
                sFactory = (MafletResourceUrlBuilderFactory)sClazz.newInstance();
            } catch (Throwable e) {
                e.printStackTrace();
                throw new MafletException(e);
            }
        }

        return sFactory;
    }


}
