/*
 * Defines a fixed set of platform constants on EnumBase and picks, once at class load, the one
 * this JVM runs on. A static block reads the jde_platform system property and compares it with
 * each constant's string form, then stores the match. An unset property selects PC_CLIENT; an
 * unknown value is logged as severe and also falls back to PC_CLIENT. getCurrentPlatform returns
 * that stored choice, and getEnumFromNum looks a constant up through EnumBase by number.
 */
package com.brivoza.base.util;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

public class Platforms extends EnumBase
{

  private static Platforms CURRENT_PLATFORM;

  /** The system property used to set the server platform */
  private static final String SERVER_PLATFORM_PROPERTY = "jde_platform";

	public static final Platforms PC_SERVER = new Platforms("JDENV_PC_SERVER");
	public static final Platforms PC_CLIENT = new Platforms("JDENV_PC_CLIENT");
	public static final Platforms HPUX = new Platforms("JDENV_HPUX");
  public static final Platforms LINUX = new Platforms("JDENV_LINUX");
	public static final Platforms SUN = new Platforms("JDENV_SUN");
	public static final Platforms AS400 = new Platforms("JDENV_AS400");
	public static final Platforms SNI = new Platforms("JDENV_SNI");
	public static final Platforms AIX = new Platforms("JDENV_AIX");
	public static final Platforms MVS = new Platforms("JDENV_MVS");
	public static final Platforms ALPHA = new Platforms("JDENV_ALPHA");

  /**
   * Declared before the static block below, which logs through it; static initializers run in
   * textual order, so moving this line after that block would leave the logger null there.
   */
  private static E1Logger sE1Logger = JdeLog.getE1Logger(Platforms.class.getName());

  // initialize current platform
  static
  {
    // The default is PC_CLIENT's own string form, so an unset property takes the first branch and
    // logs nothing as an error.
    String platform = System.getProperty(SERVER_PLATFORM_PROPERTY, PC_CLIENT.toString());

    if (platform.equals(PC_CLIENT.toString()))
      CURRENT_PLATFORM = PC_CLIENT;
    else if (platform.equals(PC_SERVER.toString()))
      CURRENT_PLATFORM = PC_SERVER;
    else if (platform.equals(SUN.toString()))
      CURRENT_PLATFORM = SUN;
    else if (platform.equals(AS400.toString()))
      CURRENT_PLATFORM = AS400;
    else if (platform.equals(AIX.toString()))
      CURRENT_PLATFORM = AIX;
    else if (platform.equals(HPUX.toString()))
      CURRENT_PLATFORM = HPUX;
    else if (platform.equals(LINUX.toString()))
      CURRENT_PLATFORM = LINUX;
    else if (platform.equals(SNI.toString()))
      CURRENT_PLATFORM = SNI;
    else if (platform.equals(MVS.toString()))
      CURRENT_PLATFORM = MVS;
    else if (platform.equals(ALPHA.toString()))
      CURRENT_PLATFORM = ALPHA;
    else
    {
      // if the platform isn't recognized, assume PC Client but log an error
      StringBuffer msg = new StringBuffer(286);
      msg.append("Unrecognized platform : ");
      msg.append(platform);
      msg.append(".  Assuming ");
      msg.append(PC_CLIENT);
      sE1Logger.severe(JdeLogComponent.BASE, msg.toString(), null, null, null);
      // Every branch assigns a constant, so getCurrentPlatform never returns null once the class
      // is loaded.
      CURRENT_PLATFORM = PC_CLIENT;
    }

    // The message is built only when app-level logging is on, so no string work happens otherwise.
    if (sE1Logger.isApp())
    {
      StringBuffer msg = new StringBuffer();
      msg.append("JVM is running on the platform: ");
      msg.append(CURRENT_PLATFORM);
      sE1Logger.app(JdeLogComponent.BASE, msg.toString(), null, null, null);
    }
  }

	private Platforms(String platformstring)
	{
		super(platformstring, Platforms.class);
	}


	/**
	 * Get the platform this JVM is running on, as set by the
	 * jde_platform system property (PC client by default).
	 */
	public static Platforms getCurrentPlatform()
	{
		return CURRENT_PLATFORM;
	}

	public static Platforms getEnumFromNum(short num)
	{
		return (Platforms)EnumBase.getEnumFromNum(Platforms.class, num);
	}

}
