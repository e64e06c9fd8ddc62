package com.drarirex.e1.container;

/**
 * What the Http maflet containers support: the VIEW mode and the MAXIMIZED window state.
 */
class HttpMafletUtilities
{
  private HttpMafletUtilities()
  {
  }

  static boolean isMafletModeSupported(MafletMode mode)
  {
    // Called on the constant, so a null mode or state gives false rather than an exception.
    return MafletMode.VIEW.equals(mode);
  }

  static boolean isMafletWindowStateSupported(MafletWindowState state)
  {
    return MafletWindowState.MAXIMIZED.equals(state);
  }
}
