package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

  //---------------------------------/
 //- Imported classes and packages -/
//---------------------------------/

import java.util.Hashtable;

/**
 * Class DSOBJSpecialValueNTypeType.
 */
public class DSOBJSpecialValueNTypeType implements java.io.Serializable {

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * The 0 type
     */
    public static final int VALUE_0_TYPE = 0;

    /**
     * The instance of the 0 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_0 = new DSOBJSpecialValueNTypeType(VALUE_0_TYPE, "0");

    /**
     * The 1 type
     */
    public static final int VALUE_1_TYPE = 1;

    /**
     * The instance of the 1 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_1 = new DSOBJSpecialValueNTypeType(VALUE_1_TYPE, "1");

    /**
     * The 2 type
     */
    public static final int VALUE_2_TYPE = 2;

    /**
     * The instance of the 2 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_2 = new DSOBJSpecialValueNTypeType(VALUE_2_TYPE, "2");

    /**
     * The 3 type
     */
    public static final int VALUE_3_TYPE = 3;

    /**
     * The instance of the 3 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_3 = new DSOBJSpecialValueNTypeType(VALUE_3_TYPE, "3");

    /**
     * The 4 type
     */
    public static final int VALUE_4_TYPE = 4;

    /**
     * The instance of the 4 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_4 = new DSOBJSpecialValueNTypeType(VALUE_4_TYPE, "4");

    /**
     * The 5 type
     */
    public static final int VALUE_5_TYPE = 5;

    /**
     * The instance of the 5 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_5 = new DSOBJSpecialValueNTypeType(VALUE_5_TYPE, "5");

    /**
     * The 6 type
     */
    public static final int VALUE_6_TYPE = 6;

    /**
     * The instance of the 6 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_6 = new DSOBJSpecialValueNTypeType(VALUE_6_TYPE, "6");

    /**
     * The 7 type
     */
    public static final int VALUE_7_TYPE = 7;

    /**
     * The instance of the 7 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_7 = new DSOBJSpecialValueNTypeType(VALUE_7_TYPE, "7");

    /**
     * The 8 type
     */
    public static final int VALUE_8_TYPE = 8;

    /**
     * The instance of the 8 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_8 = new DSOBJSpecialValueNTypeType(VALUE_8_TYPE, "8");

    /**
     * The 9 type
     */
    public static final int VALUE_9_TYPE = 9;

    /**
     * The instance of the 9 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_9 = new DSOBJSpecialValueNTypeType(VALUE_9_TYPE, "9");

    /**
     * The 10 type
     */
    public static final int VALUE_10_TYPE = 10;

    /**
     * The instance of the 10 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10 = new DSOBJSpecialValueNTypeType(VALUE_10_TYPE, "10");

    /**
     * The 11 type
     */
    public static final int VALUE_11_TYPE = 11;

    /**
     * The instance of the 11 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_11 = new DSOBJSpecialValueNTypeType(VALUE_11_TYPE, "11");

    /**
     * The 12 type
     */
    public static final int VALUE_12_TYPE = 12;

    /**
     * The instance of the 12 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_12 = new DSOBJSpecialValueNTypeType(VALUE_12_TYPE, "12");

    /**
     * The 13 type
     */
    public static final int VALUE_13_TYPE = 13;

    /**
     * The instance of the 13 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_13 = new DSOBJSpecialValueNTypeType(VALUE_13_TYPE, "13");

    /**
     * The 14 type
     */
    public static final int VALUE_14_TYPE = 14;

    /**
     * The instance of the 14 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_14 = new DSOBJSpecialValueNTypeType(VALUE_14_TYPE, "14");

    /**
     * The 10000 type
     */
    public static final int VALUE_10000_TYPE = 15;

    /**
     * The instance of the 10000 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10000 = new DSOBJSpecialValueNTypeType(VALUE_10000_TYPE, "10000");

    /**
     * The 10001 type
     */
    public static final int VALUE_10001_TYPE = 16;

    /**
     * The instance of the 10001 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10001 = new DSOBJSpecialValueNTypeType(VALUE_10001_TYPE, "10001");

    /**
     * The 10002 type
     */
    public static final int VALUE_10002_TYPE = 17;

    /**
     * The instance of the 10002 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10002 = new DSOBJSpecialValueNTypeType(VALUE_10002_TYPE, "10002");

    /**
     * The 10003 type
     */
    public static final int VALUE_10003_TYPE = 18;

    /**
     * The instance of the 10003 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10003 = new DSOBJSpecialValueNTypeType(VALUE_10003_TYPE, "10003");

    /**
     * The 10004 type
     */
    public static final int VALUE_10004_TYPE = 19;

    /**
     * The instance of the 10004 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10004 = new DSOBJSpecialValueNTypeType(VALUE_10004_TYPE, "10004");

    /**
     * The 10005 type
     */
    public static final int VALUE_10005_TYPE = 20;

    /**
     * The instance of the 10005 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10005 = new DSOBJSpecialValueNTypeType(VALUE_10005_TYPE, "10005");

    /**
     * The 10006 type
     */
    public static final int VALUE_10006_TYPE = 21;

    /**
     * The instance of the 10006 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10006 = new DSOBJSpecialValueNTypeType(VALUE_10006_TYPE, "10006");

    /**
     * The 10007 type
     */
    public static final int VALUE_10007_TYPE = 22;

    /**
     * The instance of the 10007 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10007 = new DSOBJSpecialValueNTypeType(VALUE_10007_TYPE, "10007");

    /**
     * The 10008 type
     */
    public static final int VALUE_10008_TYPE = 23;

    /**
     * The instance of the 10008 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10008 = new DSOBJSpecialValueNTypeType(VALUE_10008_TYPE, "10008");

    /**
     * The 10009 type
     */
    public static final int VALUE_10009_TYPE = 24;

    /**
     * The instance of the 10009 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10009 = new DSOBJSpecialValueNTypeType(VALUE_10009_TYPE, "10009");

    /**
     * The 10010 type
     */
    public static final int VALUE_10010_TYPE = 25;

    /**
     * The instance of the 10010 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10010 = new DSOBJSpecialValueNTypeType(VALUE_10010_TYPE, "10010");

    /**
     * The 10011 type
     */
    public static final int VALUE_10011_TYPE = 26;

    /**
     * The instance of the 10011 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10011 = new DSOBJSpecialValueNTypeType(VALUE_10011_TYPE, "10011");

    /**
     * The 10012 type
     */
    public static final int VALUE_10012_TYPE = 27;

    /**
     * The instance of the 10012 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10012 = new DSOBJSpecialValueNTypeType(VALUE_10012_TYPE, "10012");

    /**
     * The 10013 type
     */
    public static final int VALUE_10013_TYPE = 28;

    /**
     * The instance of the 10013 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10013 = new DSOBJSpecialValueNTypeType(VALUE_10013_TYPE, "10013");

    /**
     * The 10014 type
     */
    public static final int VALUE_10014_TYPE = 29;

    /**
     * The instance of the 10014 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10014 = new DSOBJSpecialValueNTypeType(VALUE_10014_TYPE, "10014");

    /**
     * The 10015 type
     */
    public static final int VALUE_10015_TYPE = 30;

    /**
     * The instance of the 10015 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10015 = new DSOBJSpecialValueNTypeType(VALUE_10015_TYPE, "10015");

    /**
     * The 10016 type
     */
    public static final int VALUE_10016_TYPE = 31;

    /**
     * The instance of the 10016 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10016 = new DSOBJSpecialValueNTypeType(VALUE_10016_TYPE, "10016");

    /**
     * The 10017 type
     */
    public static final int VALUE_10017_TYPE = 32;

    /**
     * The instance of the 10017 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10017 = new DSOBJSpecialValueNTypeType(VALUE_10017_TYPE, "10017");

    /**
     * The 10018 type
     */
    public static final int VALUE_10018_TYPE = 33;

    /**
     * The instance of the 10018 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10018 = new DSOBJSpecialValueNTypeType(VALUE_10018_TYPE, "10018");

    /**
     * The 10019 type
     */
    public static final int VALUE_10019_TYPE = 34;

    /**
     * The instance of the 10019 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10019 = new DSOBJSpecialValueNTypeType(VALUE_10019_TYPE, "10019");

    /**
     * The 10020 type
     */
    public static final int VALUE_10020_TYPE = 35;

    /**
     * The instance of the 10020 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10020 = new DSOBJSpecialValueNTypeType(VALUE_10020_TYPE, "10020");

    /**
     * The 10021 type
     */
    public static final int VALUE_10021_TYPE = 36;

    /**
     * The instance of the 10021 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10021 = new DSOBJSpecialValueNTypeType(VALUE_10021_TYPE, "10021");

    /**
     * The 10022 type
     */
    public static final int VALUE_10022_TYPE = 37;

    /**
     * The instance of the 10022 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10022 = new DSOBJSpecialValueNTypeType(VALUE_10022_TYPE, "10022");

    /**
     * The 10023 type
     */
    public static final int VALUE_10023_TYPE = 38;

    /**
     * The instance of the 10023 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10023 = new DSOBJSpecialValueNTypeType(VALUE_10023_TYPE, "10023");

    /**
     * The 10024 type
     */
    public static final int VALUE_10024_TYPE = 39;

    /**
     * The instance of the 10024 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10024 = new DSOBJSpecialValueNTypeType(VALUE_10024_TYPE, "10024");

    /**
     * The 10025 type
     */
    public static final int VALUE_10025_TYPE = 40;

    /**
     * The instance of the 10025 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10025 = new DSOBJSpecialValueNTypeType(VALUE_10025_TYPE, "10025");

    /**
     * The 10026 type
     */
    public static final int VALUE_10026_TYPE = 41;

    /**
     * The instance of the 10026 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10026 = new DSOBJSpecialValueNTypeType(VALUE_10026_TYPE, "10026");

    /**
     * The 10027 type
     */
    public static final int VALUE_10027_TYPE = 42;

    /**
     * The instance of the 10027 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10027 = new DSOBJSpecialValueNTypeType(VALUE_10027_TYPE, "10027");

    /**
     * The 10028 type
     */
    public static final int VALUE_10028_TYPE = 43;

    /**
     * The instance of the 10028 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10028 = new DSOBJSpecialValueNTypeType(VALUE_10028_TYPE, "10028");

    /**
     * The 10029 type
     */
    public static final int VALUE_10029_TYPE = 44;

    /**
     * The instance of the 10029 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10029 = new DSOBJSpecialValueNTypeType(VALUE_10029_TYPE, "10029");

    /**
     * The 10030 type
     */
    public static final int VALUE_10030_TYPE = 45;

    /**
     * The instance of the 10030 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10030 = new DSOBJSpecialValueNTypeType(VALUE_10030_TYPE, "10030");

    /**
     * The 10031 type
     */
    public static final int VALUE_10031_TYPE = 46;

    /**
     * The instance of the 10031 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10031 = new DSOBJSpecialValueNTypeType(VALUE_10031_TYPE, "10031");

    /**
     * The 10032 type
     */
    public static final int VALUE_10032_TYPE = 47;

    /**
     * The instance of the 10032 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10032 = new DSOBJSpecialValueNTypeType(VALUE_10032_TYPE, "10032");

    /**
     * The 10033 type
     */
    public static final int VALUE_10033_TYPE = 48;

    /**
     * The instance of the 10033 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10033 = new DSOBJSpecialValueNTypeType(VALUE_10033_TYPE, "10033");

    /**
     * The 10034 type
     */
    public static final int VALUE_10034_TYPE = 49;

    /**
     * The instance of the 10034 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10034 = new DSOBJSpecialValueNTypeType(VALUE_10034_TYPE, "10034");

    /**
     * The 10035 type
     */
    public static final int VALUE_10035_TYPE = 50;

    /**
     * The instance of the 10035 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10035 = new DSOBJSpecialValueNTypeType(VALUE_10035_TYPE, "10035");

    /**
     * The 10036 type
     */
    public static final int VALUE_10036_TYPE = 51;

    /**
     * The instance of the 10036 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10036 = new DSOBJSpecialValueNTypeType(VALUE_10036_TYPE, "10036");

    /**
     * The 10037 type
     */
    public static final int VALUE_10037_TYPE = 52;

    /**
     * The instance of the 10037 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10037 = new DSOBJSpecialValueNTypeType(VALUE_10037_TYPE, "10037");

    /**
     * The 10038 type
     */
    public static final int VALUE_10038_TYPE = 53;

    /**
     * The instance of the 10038 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10038 = new DSOBJSpecialValueNTypeType(VALUE_10038_TYPE, "10038");

    /**
     * The 10039 type
     */
    public static final int VALUE_10039_TYPE = 54;

    /**
     * The instance of the 10039 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10039 = new DSOBJSpecialValueNTypeType(VALUE_10039_TYPE, "10039");

    /**
     * The 10040 type
     */
    public static final int VALUE_10040_TYPE = 55;

    /**
     * The instance of the 10040 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10040 = new DSOBJSpecialValueNTypeType(VALUE_10040_TYPE, "10040");

    /**
     * The 10041 type
     */
    public static final int VALUE_10041_TYPE = 56;

    /**
     * The instance of the 10041 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10041 = new DSOBJSpecialValueNTypeType(VALUE_10041_TYPE, "10041");

    /**
     * The 10042 type
     */
    public static final int VALUE_10042_TYPE = 57;

    /**
     * The instance of the 10042 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10042 = new DSOBJSpecialValueNTypeType(VALUE_10042_TYPE, "10042");

    /**
     * The 10043 type
     */
    public static final int VALUE_10043_TYPE = 58;

    /**
     * The instance of the 10043 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10043 = new DSOBJSpecialValueNTypeType(VALUE_10043_TYPE, "10043");

    /**
     * The 10044 type
     */
    public static final int VALUE_10044_TYPE = 59;

    /**
     * The instance of the 10044 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10044 = new DSOBJSpecialValueNTypeType(VALUE_10044_TYPE, "10044");

    /**
     * The 10045 type
     */
    public static final int VALUE_10045_TYPE = 60;

    /**
     * The instance of the 10045 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10045 = new DSOBJSpecialValueNTypeType(VALUE_10045_TYPE, "10045");

    /**
     * The 10046 type
     */
    public static final int VALUE_10046_TYPE = 61;

    /**
     * The instance of the 10046 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10046 = new DSOBJSpecialValueNTypeType(VALUE_10046_TYPE, "10046");

    /**
     * The 10047 type
     */
    public static final int VALUE_10047_TYPE = 62;

    /**
     * The instance of the 10047 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10047 = new DSOBJSpecialValueNTypeType(VALUE_10047_TYPE, "10047");

    /**
     * The 10048 type
     */
    public static final int VALUE_10048_TYPE = 63;

    /**
     * The instance of the 10048 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10048 = new DSOBJSpecialValueNTypeType(VALUE_10048_TYPE, "10048");

    /**
     * The 10049 type
     */
    public static final int VALUE_10049_TYPE = 64;

    /**
     * The instance of the 10049 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10049 = new DSOBJSpecialValueNTypeType(VALUE_10049_TYPE, "10049");

    /**
     * The 10050 type
     */
    public static final int VALUE_10050_TYPE = 65;

    /**
     * The instance of the 10050 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10050 = new DSOBJSpecialValueNTypeType(VALUE_10050_TYPE, "10050");

    /**
     * The 10051 type
     */
    public static final int VALUE_10051_TYPE = 66;

    /**
     * The instance of the 10051 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10051 = new DSOBJSpecialValueNTypeType(VALUE_10051_TYPE, "10051");

    /**
     * The 10052 type
     */
    public static final int VALUE_10052_TYPE = 67;

    /**
     * The instance of the 10052 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10052 = new DSOBJSpecialValueNTypeType(VALUE_10052_TYPE, "10052");

    /**
     * The 10053 type
     */
    public static final int VALUE_10053_TYPE = 68;

    /**
     * The instance of the 10053 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10053 = new DSOBJSpecialValueNTypeType(VALUE_10053_TYPE, "10053");

    /**
     * The 10054 type
     */
    public static final int VALUE_10054_TYPE = 69;

    /**
     * The instance of the 10054 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10054 = new DSOBJSpecialValueNTypeType(VALUE_10054_TYPE, "10054");

    /**
     * The 10055 type
     */
    public static final int VALUE_10055_TYPE = 70;

    /**
     * The instance of the 10055 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10055 = new DSOBJSpecialValueNTypeType(VALUE_10055_TYPE, "10055");

    /**
     * The 10056 type
     */
    public static final int VALUE_10056_TYPE = 71;

    /**
     * The instance of the 10056 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10056 = new DSOBJSpecialValueNTypeType(VALUE_10056_TYPE, "10056");

    /**
     * The 10057 type
     */
    public static final int VALUE_10057_TYPE = 72;

    /**
     * The instance of the 10057 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10057 = new DSOBJSpecialValueNTypeType(VALUE_10057_TYPE, "10057");

    /**
     * The 10058 type
     */
    public static final int VALUE_10058_TYPE = 73;

    /**
     * The instance of the 10058 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10058 = new DSOBJSpecialValueNTypeType(VALUE_10058_TYPE, "10058");

    /**
     * The 10059 type
     */
    public static final int VALUE_10059_TYPE = 74;

    /**
     * The instance of the 10059 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10059 = new DSOBJSpecialValueNTypeType(VALUE_10059_TYPE, "10059");

    /**
     * The 10060 type
     */
    public static final int VALUE_10060_TYPE = 75;

    /**
     * The instance of the 10060 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10060 = new DSOBJSpecialValueNTypeType(VALUE_10060_TYPE, "10060");

    /**
     * The 10061 type
     */
    public static final int VALUE_10061_TYPE = 76;

    /**
     * The instance of the 10061 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10061 = new DSOBJSpecialValueNTypeType(VALUE_10061_TYPE, "10061");

    /**
     * The 10062 type
     */
    public static final int VALUE_10062_TYPE = 77;

    /**
     * The instance of the 10062 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10062 = new DSOBJSpecialValueNTypeType(VALUE_10062_TYPE, "10062");

    /**
     * The 10063 type
     */
    public static final int VALUE_10063_TYPE = 78;

    /**
     * The instance of the 10063 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10063 = new DSOBJSpecialValueNTypeType(VALUE_10063_TYPE, "10063");

    /**
     * The 10064 type
     */
    public static final int VALUE_10064_TYPE = 79;

    /**
     * The instance of the 10064 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10064 = new DSOBJSpecialValueNTypeType(VALUE_10064_TYPE, "10064");

    /**
     * The 10065 type
     */
    public static final int VALUE_10065_TYPE = 80;

    /**
     * The instance of the 10065 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10065 = new DSOBJSpecialValueNTypeType(VALUE_10065_TYPE, "10065");

    /**
     * The 10066 type
     */
    public static final int VALUE_10066_TYPE = 81;

    /**
     * The instance of the 10066 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10066 = new DSOBJSpecialValueNTypeType(VALUE_10066_TYPE, "10066");

    /**
     * The 10070 type
     */
    public static final int VALUE_10070_TYPE = 82;

    /**
     * The instance of the 10070 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10070 = new DSOBJSpecialValueNTypeType(VALUE_10070_TYPE, "10070");

    /**
     * The 10071 type
     */
    public static final int VALUE_10071_TYPE = 83;

    /**
     * The instance of the 10071 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10071 = new DSOBJSpecialValueNTypeType(VALUE_10071_TYPE, "10071");

    /**
     * The 10072 type
     */
    public static final int VALUE_10072_TYPE = 84;

    /**
     * The instance of the 10072 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10072 = new DSOBJSpecialValueNTypeType(VALUE_10072_TYPE, "10072");

    /**
     * The 10073 type
     */
    public static final int VALUE_10073_TYPE = 85;

    /**
     * The instance of the 10073 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10073 = new DSOBJSpecialValueNTypeType(VALUE_10073_TYPE, "10073");

    /**
     * The 10074 type
     */
    public static final int VALUE_10074_TYPE = 86;

    /**
     * The instance of the 10074 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10074 = new DSOBJSpecialValueNTypeType(VALUE_10074_TYPE, "10074");

    /**
     * The 10075 type
     */
    public static final int VALUE_10075_TYPE = 87;

    /**
     * The instance of the 10075 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10075 = new DSOBJSpecialValueNTypeType(VALUE_10075_TYPE, "10075");

    /**
     * The 10076 type
     */
    public static final int VALUE_10076_TYPE = 88;

    /**
     * The instance of the 10076 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10076 = new DSOBJSpecialValueNTypeType(VALUE_10076_TYPE, "10076");

    /**
     * The 10077 type
     */
    public static final int VALUE_10077_TYPE = 89;

    /**
     * The instance of the 10077 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10077 = new DSOBJSpecialValueNTypeType(VALUE_10077_TYPE, "10077");

    /**
     * The 10078 type
     */
    public static final int VALUE_10078_TYPE = 90;

    /**
     * The instance of the 10078 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10078 = new DSOBJSpecialValueNTypeType(VALUE_10078_TYPE, "10078");

    /**
     * The 10079 type
     */
    public static final int VALUE_10079_TYPE = 91;

    /**
     * The instance of the 10079 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10079 = new DSOBJSpecialValueNTypeType(VALUE_10079_TYPE, "10079");

    /**
     * The 10080 type
     */
    public static final int VALUE_10080_TYPE = 92;

    /**
     * The instance of the 10080 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10080 = new DSOBJSpecialValueNTypeType(VALUE_10080_TYPE, "10080");

    /**
     * The 10081 type
     */
    public static final int VALUE_10081_TYPE = 93;

    /**
     * The instance of the 10081 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10081 = new DSOBJSpecialValueNTypeType(VALUE_10081_TYPE, "10081");

    /**
     * The 10082 type
     */
    public static final int VALUE_10082_TYPE = 94;

    /**
     * The instance of the 10082 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10082 = new DSOBJSpecialValueNTypeType(VALUE_10082_TYPE, "10082");

    /**
     * The 10083 type
     */
    public static final int VALUE_10083_TYPE = 95;

    /**
     * The instance of the 10083 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10083 = new DSOBJSpecialValueNTypeType(VALUE_10083_TYPE, "10083");

    /**
     * The 10084 type
     */
    public static final int VALUE_10084_TYPE = 96;

    /**
     * The instance of the 10084 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10084 = new DSOBJSpecialValueNTypeType(VALUE_10084_TYPE, "10084");

    /**
     * The 10085 type
     */
    public static final int VALUE_10085_TYPE = 97;

    /**
     * The instance of the 10085 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10085 = new DSOBJSpecialValueNTypeType(VALUE_10085_TYPE, "10085");

    /**
     * The 10086 type
     */
    public static final int VALUE_10086_TYPE = 98;

    /**
     * The instance of the 10086 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10086 = new DSOBJSpecialValueNTypeType(VALUE_10086_TYPE, "10086");

    /**
     * The 10087 type
     */
    public static final int VALUE_10087_TYPE = 99;

    /**
     * The instance of the 10087 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10087 = new DSOBJSpecialValueNTypeType(VALUE_10087_TYPE, "10087");

    /**
     * The 10088 type
     */
    public static final int VALUE_10088_TYPE = 100;

    /**
     * The instance of the 10088 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10088 = new DSOBJSpecialValueNTypeType(VALUE_10088_TYPE, "10088");

    /**
     * The 10089 type
     */
    public static final int VALUE_10089_TYPE = 101;

    /**
     * The instance of the 10089 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10089 = new DSOBJSpecialValueNTypeType(VALUE_10089_TYPE, "10089");

    /**
     * The 10090 type
     */
    public static final int VALUE_10090_TYPE = 102;

    /**
     * The instance of the 10090 type
     */
    public static final DSOBJSpecialValueNTypeType VALUE_10090 = new DSOBJSpecialValueNTypeType(VALUE_10090_TYPE, "10090");

    /**
     * Field _memberTable
     */
    private static java.util.Hashtable _memberTable = init();

    /**
     * Field type
     */
    private int type = -1;

    /**
     * Field stringValue
     */
    private java.lang.String stringValue = null;


      //----------------/
     //- Constructors -/
    //----------------/

    private DSOBJSpecialValueNTypeType(int type, java.lang.String value) 
     {
        // The constructor is private, so the 103 constants above are the only instances. Two
        // references to the same value are always the same object.
        super();
        // type is the position in the declaration list, not the number in the string. VALUE_10000
        // is built with 15 and VALUE_10090 with 102.
        this.type = type;
        // This string is both what toString returns and the key under which init stores the
        // constant, so the two must match exactly.
        this.stringValue = value;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJSpecialValueNTypeType(int, java.lang.String)


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method enumerate
     * 
     * Returns an enumeration of all possible instances of DSOBJSpecialValueNTypeType
     */
    public static java.util.Enumeration enumerate()
    {
        // The enumeration walks the hash table, so its order is neither numeric nor the
        // declaration order. It yields all 103 constants, since each one is put into the table in
        // init and no shown code removes any.
        return _memberTable.elements();
    } //-- java.util.Enumeration enumerate() 

    /**
     * Method getType
     * 
     * Returns the type of this DSOBJSpecialValueNTypeType
     */
    public int getType()
    {
        // Codes run without gaps from 0 to 102, even though the strings skip from "10066" to
        // "10070". VALUE_10066 returns 81 and VALUE_10070 returns 82. VALUE_10005 returns 20, not
        // 10005; parse toString() when the numeric value itself is needed.
        return this.type;
    } //-- int getType() 

    /**
     * Method init
     */
    private static java.util.Hashtable init()
    {
        // init is called by the initializer of _memberTable, which follows every constant in the
        // class body. Static initializers run in text order, so all VALUE_ fields are already set
        // here. Moving _memberTable above the constants would pass null values to Hashtable.put,
        // which throws NullPointerException and stops the class from loading.
        Hashtable members = new Hashtable();
        // Keys are plain decimal strings with no sign, padding or leading zeros. A lookup for "00"
        // or "+1" finds nothing even though it names the same number.
        members.put("0", VALUE_0);
        members.put("1", VALUE_1);
        members.put("2", VALUE_2);
        members.put("3", VALUE_3);
        members.put("4", VALUE_4);
        members.put("5", VALUE_5);
        members.put("6", VALUE_6);
        members.put("7", VALUE_7);
        members.put("8", VALUE_8);
        members.put("9", VALUE_9);
        members.put("10", VALUE_10);
        members.put("11", VALUE_11);
        members.put("12", VALUE_12);
        members.put("13", VALUE_13);
        // Up to here the fifteen keys "0" to "14" happen to equal their type codes 0 to 14. From
        // the next entry on, the two diverge.
        members.put("14", VALUE_14);
        // After "14" the keys jump to "10000", while the type codes keep counting, so "10000" maps
        // to the constant with type 15.
        members.put("10000", VALUE_10000);
        members.put("10001", VALUE_10001);
        members.put("10002", VALUE_10002);
        members.put("10003", VALUE_10003);
        members.put("10004", VALUE_10004);
        members.put("10005", VALUE_10005);
        members.put("10006", VALUE_10006);
        members.put("10007", VALUE_10007);
        members.put("10008", VALUE_10008);
        members.put("10009", VALUE_10009);
        members.put("10010", VALUE_10010);
        members.put("10011", VALUE_10011);
        members.put("10012", VALUE_10012);
        members.put("10013", VALUE_10013);
        members.put("10014", VALUE_10014);
        members.put("10015", VALUE_10015);
        members.put("10016", VALUE_10016);
        members.put("10017", VALUE_10017);
        members.put("10018", VALUE_10018);
        members.put("10019", VALUE_10019);
        members.put("10020", VALUE_10020);
        members.put("10021", VALUE_10021);
        members.put("10022", VALUE_10022);
        members.put("10023", VALUE_10023);
        members.put("10024", VALUE_10024);
        members.put("10025", VALUE_10025);
        members.put("10026", VALUE_10026);
        members.put("10027", VALUE_10027);
        members.put("10028", VALUE_10028);
        members.put("10029", VALUE_10029);
        members.put("10030", VALUE_10030);
        members.put("10031", VALUE_10031);
        members.put("10032", VALUE_10032);
        members.put("10033", VALUE_10033);
        members.put("10034", VALUE_10034);
        members.put("10035", VALUE_10035);
        members.put("10036", VALUE_10036);
        members.put("10037", VALUE_10037);
        members.put("10038", VALUE_10038);
        members.put("10039", VALUE_10039);
        members.put("10040", VALUE_10040);
        members.put("10041", VALUE_10041);
        members.put("10042", VALUE_10042);
        members.put("10043", VALUE_10043);
        members.put("10044", VALUE_10044);
        members.put("10045", VALUE_10045);
        members.put("10046", VALUE_10046);
        members.put("10047", VALUE_10047);
        members.put("10048", VALUE_10048);
        members.put("10049", VALUE_10049);
        members.put("10050", VALUE_10050);
        members.put("10051", VALUE_10051);
        members.put("10052", VALUE_10052);
        members.put("10053", VALUE_10053);
        members.put("10054", VALUE_10054);
        members.put("10055", VALUE_10055);
        members.put("10056", VALUE_10056);
        members.put("10057", VALUE_10057);
        members.put("10058", VALUE_10058);
        members.put("10059", VALUE_10059);
        members.put("10060", VALUE_10060);
        members.put("10061", VALUE_10061);
        members.put("10062", VALUE_10062);
        members.put("10063", VALUE_10063);
        members.put("10064", VALUE_10064);
        members.put("10065", VALUE_10065);
        // "10066", with type 81, closes the 67-entry run from 10000 to 10066, which holds types 15
        // to 81.
        members.put("10066", VALUE_10066);
        // No keys exist for 10067, 10068 or 10069, so valueOf("10068") throws
        // IllegalArgumentException. The type codes do not skip here: "10070" gets 82.
        members.put("10070", VALUE_10070);
        members.put("10071", VALUE_10071);
        members.put("10072", VALUE_10072);
        members.put("10073", VALUE_10073);
        members.put("10074", VALUE_10074);
        members.put("10075", VALUE_10075);
        members.put("10076", VALUE_10076);
        members.put("10077", VALUE_10077);
        members.put("10078", VALUE_10078);
        members.put("10079", VALUE_10079);
        members.put("10080", VALUE_10080);
        members.put("10081", VALUE_10081);
        members.put("10082", VALUE_10082);
        members.put("10083", VALUE_10083);
        members.put("10084", VALUE_10084);
        members.put("10085", VALUE_10085);
        members.put("10086", VALUE_10086);
        members.put("10087", VALUE_10087);
        members.put("10088", VALUE_10088);
        members.put("10089", VALUE_10089);
        // This is the last entry, with type 102. A new constant must be declared above
        // _memberTable, given the next code 103, and put here under the same string it was
        // constructed with.
        members.put("10090", VALUE_10090);
        // The table holds 15 + 67 + 21 = 103 entries: 0 to 14, 10000 to 10066, and 10070 to 10090.
        return members;
    } //-- java.util.Hashtable init() 

    /**
     * Method readResolve
     * 
     *  will be called during deserialization to replace the
     * deserialized object with the correct constant instance.
     * <br/>
     */
    private java.lang.Object readResolve()
    {
        // On deserialization this swaps the read copy for the shared constant with the same
        // string, so identity comparisons still hold. The type number in the stream is ignored. If
        // the string is null or not a key, valueOf throws IllegalArgumentException and reading the
        // object fails.
        return valueOf(this.stringValue);
    } //-- java.lang.Object readResolve() 

    /**
     * Method toString
     * 
     * Returns the String representation of this DSOBJSpecialValueNTypeType
     */
    public java.lang.String toString()
    {
        // The result is the same key init used, so valueOf(x.toString()) returns x for every
        // constant.
        return this.stringValue;
    } //-- java.lang.String toString() 

    /**
     * Method valueOf
     * 
     * Returns a new DSOBJSpecialValueNTypeType based on the given String value.
     * 
     * @param string
     */
    public static com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJSpecialValueNTypeType valueOf(java.lang.String string)
    {
        // This stays null when the argument is null, so null input reaches the same error as an
        // unknown string.
        java.lang.Object obj = null;
        // The lookup uses exact string equality and does no number parsing. valueOf("10000")
        // succeeds, but valueOf(" 10000") and valueOf("10000.0") both throw.
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) {
            // For a null argument, string concatenation gives the message "'null' is not a valid
            // DSOBJSpecialValueNTypeType".
            java.lang.String err = "'" + string + "' is not a valid DSOBJSpecialValueNTypeType";
            throw new IllegalArgumentException(err);
        }
        // The cast always succeeds, because init only stores instances of this class. The object
        // returned is the shared constant, never a new one.
        return (DSOBJSpecialValueNTypeType) obj;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJSpecialValueNTypeType valueOf(java.lang.String) 

}
