/*
 * Defines product codes as constants whose value is always the number written in the field's name;
 * a suffix such as _F, _G or _GT never changes the value. Most are String, but eight are int, so
 * one number can exist in both types. Several names share one value, for example PRODUCT_CODE_1001
 * and PRODUCT_CODE_1001_F. Because the type is an interface, every field is implicitly public,
 * static and final. Each is a compile-time constant copied into any class that reads it, so
 * changing a value requires recompiling those classes.
 */
package app.constants2;

/**
 * The interface declares only constants and no methods; a class can implement it to use the names
 * unqualified, or read them as ProductCodes.NAME.
 */
public interface ProductCodes {

    /**
     * Fields in this first run carry no modifiers, yet they are public static final like the
     * explicitly marked ones below, since interface fields always are. The run covers 1030 through
     * 1055 without gaps. Values 1030 to 1034 and 1043 to 1055 reappear later as Strings under _G
     * names, 1035 reappears as an int, and 1036 to 1042 appear only here.
     */
    String PRODUCT_CODE_1030 = "1030";
    String PRODUCT_CODE_1031 = "1031";
    String PRODUCT_CODE_1032 = "1032";
    String PRODUCT_CODE_1033 = "1033";
    String PRODUCT_CODE_1034 = "1034";
    String PRODUCT_CODE_1035 = "1035";
    String PRODUCT_CODE_1036 = "1036";
    String PRODUCT_CODE_1037 = "1037";
    String PRODUCT_CODE_1038 = "1038";
    String PRODUCT_CODE_1039 = "1039";
    String PRODUCT_CODE_1040 = "1040";
    String PRODUCT_CODE_1041 = "1041";
    String PRODUCT_CODE_1042 = "1042";
    String PRODUCT_CODE_1043 = "1043";
    String PRODUCT_CODE_1044 = "1044";
    String PRODUCT_CODE_1045 = "1045";
    String PRODUCT_CODE_1046 = "1046";
    String PRODUCT_CODE_1047 = "1047";
    String PRODUCT_CODE_1048 = "1048";
    String PRODUCT_CODE_1049 = "1049";
    String PRODUCT_CODE_1050 = "1050";
    String PRODUCT_CODE_1051 = "1051";
    String PRODUCT_CODE_1052 = "1052";
    String PRODUCT_CODE_1053 = "1053";
    String PRODUCT_CODE_1054 = "1054";
    String PRODUCT_CODE_1055 = "1055";

        /**
         * Writing public static final here has the same effect as the bare declarations above.
         * 1001 is placed ahead of the 1086 to 1111 run rather than in numeric order, and
         * PRODUCT_CODE_1001_F further down holds the same string. Because equal string constants
         * are interned, the two compare equal even with ==.
         */
        public static final String PRODUCT_CODE_1001 = "1001";
        public static final String PRODUCT_CODE_1086 = "1086";
        public static final String PRODUCT_CODE_1087 = "1087";
        public static final String PRODUCT_CODE_1088 = "1088";
        public static final String PRODUCT_CODE_1089 = "1089";
        public static final String PRODUCT_CODE_1090 = "1090";
        public static final String PRODUCT_CODE_1091 = "1091";
        public static final String PRODUCT_CODE_1092 = "1092";
        public static final String PRODUCT_CODE_1093 = "1093";
        public static final String PRODUCT_CODE_1094 = "1094";
        public static final String PRODUCT_CODE_1095 = "1095";
        public static final String PRODUCT_CODE_1096 = "1096";
        public static final String PRODUCT_CODE_1097 = "1097";
        public static final String PRODUCT_CODE_1098 = "1098";
        public static final String PRODUCT_CODE_1099 = "1099";
        public static final String PRODUCT_CODE_1100 = "1100";
        public static final String PRODUCT_CODE_1101 = "1101";
        public static final String PRODUCT_CODE_1102 = "1102";
        public static final String PRODUCT_CODE_1103 = "1103";
        public static final String PRODUCT_CODE_1104 = "1104";
        public static final String PRODUCT_CODE_1105 = "1105";
        public static final String PRODUCT_CODE_1106 = "1106";
        public static final String PRODUCT_CODE_1107 = "1107";
        public static final String PRODUCT_CODE_1108 = "1108";
        public static final String PRODUCT_CODE_1109 = "1109";
        public static final String PRODUCT_CODE_1110 = "1110";
        public static final String PRODUCT_CODE_1111 = "1111";
        /**
         * The run restarts at 1056 after 1111, so declaration order is not numeric order. It goes
         * up to 1085 but skips 1065, 1070, 1076 and 1077, and no field in this interface holds any
         * of those numbers.
         */
        public static final String PRODUCT_CODE_1056 = "1056";
        public static final String PRODUCT_CODE_1057 = "1057";
        public static final String PRODUCT_CODE_1058 = "1058";
        public static final String PRODUCT_CODE_1059 = "1059";
        public static final String PRODUCT_CODE_1060 = "1060";
        public static final String PRODUCT_CODE_1061 = "1061";
        public static final String PRODUCT_CODE_1062 = "1062";
        public static final String PRODUCT_CODE_1063 = "1063";
        public static final String PRODUCT_CODE_1064 = "1064";
        public static final String PRODUCT_CODE_1066 = "1066";
        public static final String PRODUCT_CODE_1067 = "1067";
        public static final String PRODUCT_CODE_1068 = "1068";
        public static final String PRODUCT_CODE_1069 = "1069";
        public static final String PRODUCT_CODE_1071 = "1071";
        public static final String PRODUCT_CODE_1072 = "1072";
        public static final String PRODUCT_CODE_1073 = "1073";
        public static final String PRODUCT_CODE_1074 = "1074";
        public static final String PRODUCT_CODE_1075 = "1075";
        public static final String PRODUCT_CODE_1078 = "1078";
        public static final String PRODUCT_CODE_1079 = "1079";
        public static final String PRODUCT_CODE_1080 = "1080";
        public static final String PRODUCT_CODE_1081 = "1081";
        public static final String PRODUCT_CODE_1082 = "1082";
        public static final String PRODUCT_CODE_1083 = "1083";
        public static final String PRODUCT_CODE_1084 = "1084";
        public static final String PRODUCT_CODE_1085 = "1085";
        /**
         * 1002 sits between 1085 and 1138. PRODUCT_CODE_1002_G holds the same string, so a switch
         * on a String cannot use both as case labels, because duplicate labels do not compile.
         */
        public static final String PRODUCT_CODE_1002 = "1002";
        /**
         * From here the numbers climb with jumps: 1138 to 1147, then 1148, 1163 to 1165, 1173 to
         * 1177 and 1182 to 1188. String and int fields are mixed inside this one sequence.
         */
        public static final String PRODUCT_CODE_1138 = "1138";
        public static final String PRODUCT_CODE_1139 = "1139";
        public static final String PRODUCT_CODE_1140 = "1140";
        public static final String PRODUCT_CODE_1141 = "1141";
        public static final String PRODUCT_CODE_1142 = "1142";
        public static final String PRODUCT_CODE_1143 = "1143";
        public static final String PRODUCT_CODE_1144 = "1144";
        public static final String PRODUCT_CODE_1145 = "1145";
        public static final String PRODUCT_CODE_1146 = "1146";
        public static final String PRODUCT_CODE_1147 = "1147";
        /**
         * This one is an int, unlike its String neighbours. String.equals given a boxed Integer
         * 1148 returns false, and comparing "1148" == 1148 does not compile, so it fits numeric
         * contexts such as an int switch label.
         */
        public static final int    PRODUCT_CODE_1148 = 1148;
        public static final String PRODUCT_CODE_1163 = "1163";
        public static final String PRODUCT_CODE_1164 = "1164";
        /**
         * This is another int in the run; 1165 behaves like 1148 above and cannot be a label in a
         * String switch.
         */
        public static final int    PRODUCT_CODE_1165 = 1165;
        public static final String PRODUCT_CODE_1173 = "1173";
        public static final String PRODUCT_CODE_1174 = "1174";
        public static final String PRODUCT_CODE_1175 = "1175";
        public static final String PRODUCT_CODE_1176 = "1176";
        /**
         * 1177 is the third int in this stretch; the run then resumes as Strings at 1182.
         */
        public static final int    PRODUCT_CODE_1177 = 1177;
        public static final String PRODUCT_CODE_1182 = "1182";
        public static final String PRODUCT_CODE_1183 = "1183";
        public static final String PRODUCT_CODE_1184 = "1184";
        public static final String PRODUCT_CODE_1185 = "1185";
        public static final String PRODUCT_CODE_1186 = "1186";
        public static final String PRODUCT_CODE_1187 = "1187";
        public static final String PRODUCT_CODE_1188 = "1188";

        /**
         * After a blank line, the block from 1112 to 1137 fills the gap left above between 1111
         * and 1138. No value in this run is repeated elsewhere in the interface.
         */
        public static final String PRODUCT_CODE_1112 = "1112";
        public static final String PRODUCT_CODE_1113 = "1113";
        public static final String PRODUCT_CODE_1114 = "1114";
        public static final String PRODUCT_CODE_1115 = "1115";
        public static final String PRODUCT_CODE_1116 = "1116";
        public static final String PRODUCT_CODE_1117 = "1117";
        public static final String PRODUCT_CODE_1118 = "1118";
        public static final String PRODUCT_CODE_1119 = "1119";
        public static final String PRODUCT_CODE_1120 = "1120";
        public static final String PRODUCT_CODE_1121 = "1121";
        public static final String PRODUCT_CODE_1122 = "1122";
        public static final String PRODUCT_CODE_1123 = "1123";
        public static final String PRODUCT_CODE_1124 = "1124";
        public static final String PRODUCT_CODE_1125 = "1125";
        public static final String PRODUCT_CODE_1126 = "1126";
        public static final String PRODUCT_CODE_1127 = "1127";
        public static final String PRODUCT_CODE_1128 = "1128";
        public static final String PRODUCT_CODE_1129 = "1129";
        public static final String PRODUCT_CODE_1130 = "1130";
        public static final String PRODUCT_CODE_1131 = "1131";
        public static final String PRODUCT_CODE_1132 = "1132";
        public static final String PRODUCT_CODE_1133 = "1133";
        public static final String PRODUCT_CODE_1134 = "1134";
        public static final String PRODUCT_CODE_1135 = "1135";
        public static final String PRODUCT_CODE_1136 = "1136";
        public static final String PRODUCT_CODE_1137 = "1137";
        /**
         * 1003 appears after 1137, out of numeric order like 1001 and 1002, and
         * PRODUCT_CODE_1003_G repeats its string.
         */
        public static final String PRODUCT_CODE_1003 = "1003";
        /**
         * Here 1189 to 1193 are followed by jumps to 1213, 1214, 1234 to 1237 and 1257. Of these,
         * 1193, 1214, 1237 and 1257 are int and the rest are String.
         */
        public static final String PRODUCT_CODE_1189 = "1189";
        public static final String PRODUCT_CODE_1190 = "1190";
        public static final String PRODUCT_CODE_1191 = "1191";
        public static final String PRODUCT_CODE_1192 = "1192";
        public static final int    PRODUCT_CODE_1193 = 1193;
        public static final String PRODUCT_CODE_1213 = "1213";
        public static final int    PRODUCT_CODE_1214 = 1214;
        /**
         * 1234 to 1236 are Strings while 1237 next to them is an int, so this short run does not
         * share a single type.
         */
        public static final String PRODUCT_CODE_1234 = "1234";
        public static final String PRODUCT_CODE_1235 = "1235";
        public static final String PRODUCT_CODE_1236 = "1236";
        public static final int    PRODUCT_CODE_1237 = 1237;
        /**
         * 1257 is an int and stands alone; the next field jumps to 1347.
         */
        public static final int    PRODUCT_CODE_1257 = 1257;
        /**
         * This is a continuous String run from 1347 to 1386, forty values with no gaps.
         */
        public static final String PRODUCT_CODE_1347 = "1347";
        public static final String PRODUCT_CODE_1348 = "1348";
        public static final String PRODUCT_CODE_1349 = "1349";
        public static final String PRODUCT_CODE_1350 = "1350";
        public static final String PRODUCT_CODE_1351 = "1351";
        public static final String PRODUCT_CODE_1352 = "1352";
        public static final String PRODUCT_CODE_1353 = "1353";
        public static final String PRODUCT_CODE_1354 = "1354";
        public static final String PRODUCT_CODE_1355 = "1355";
        public static final String PRODUCT_CODE_1356 = "1356";
        public static final String PRODUCT_CODE_1357 = "1357";
        public static final String PRODUCT_CODE_1358 = "1358";
        public static final String PRODUCT_CODE_1359 = "1359";
        public static final String PRODUCT_CODE_1360 = "1360";
        public static final String PRODUCT_CODE_1361 = "1361";
        public static final String PRODUCT_CODE_1362 = "1362";
        public static final String PRODUCT_CODE_1363 = "1363";
        public static final String PRODUCT_CODE_1364 = "1364";
        public static final String PRODUCT_CODE_1365 = "1365";
        public static final String PRODUCT_CODE_1366 = "1366";
        public static final String PRODUCT_CODE_1367 = "1367";
        public static final String PRODUCT_CODE_1368 = "1368";
        public static final String PRODUCT_CODE_1369 = "1369";
        public static final String PRODUCT_CODE_1370 = "1370";
        public static final String PRODUCT_CODE_1371 = "1371";
        public static final String PRODUCT_CODE_1372 = "1372";
        public static final String PRODUCT_CODE_1373 = "1373";
        public static final String PRODUCT_CODE_1374 = "1374";
        public static final String PRODUCT_CODE_1375 = "1375";
        public static final String PRODUCT_CODE_1376 = "1376";
        public static final String PRODUCT_CODE_1377 = "1377";
        public static final String PRODUCT_CODE_1378 = "1378";
        public static final String PRODUCT_CODE_1379 = "1379";
        public static final String PRODUCT_CODE_1380 = "1380";
        public static final String PRODUCT_CODE_1381 = "1381";
        public static final String PRODUCT_CODE_1382 = "1382";
        public static final String PRODUCT_CODE_1383 = "1383";
        public static final String PRODUCT_CODE_1384 = "1384";
        public static final String PRODUCT_CODE_1385 = "1385";
        public static final String PRODUCT_CODE_1386 = "1386";
        /**
         * 1004 closes this run out of order, and PRODUCT_CODE_1004_G holds the same string.
         */
        public static final String PRODUCT_CODE_1004 = "1004";

        /**
         * After the blank line, the numbering resumes at 1387, right after the previous run's
         * highest value, so this blank line does not mark a gap in values. 1387 to 1433 then
         * continue without a break.
         */
        public static final String PRODUCT_CODE_1387 = "1387";
        public static final String PRODUCT_CODE_1388 = "1388";
        public static final String PRODUCT_CODE_1389 = "1389";
        public static final String PRODUCT_CODE_1390 = "1390";
        public static final String PRODUCT_CODE_1391 = "1391";
        public static final String PRODUCT_CODE_1392 = "1392";
        public static final String PRODUCT_CODE_1393 = "1393";
        public static final String PRODUCT_CODE_1394 = "1394";
        public static final String PRODUCT_CODE_1395 = "1395";
        public static final String PRODUCT_CODE_1396 = "1396";
        public static final String PRODUCT_CODE_1397 = "1397";
        public static final String PRODUCT_CODE_1398 = "1398";
        public static final String PRODUCT_CODE_1399 = "1399";
        public static final String PRODUCT_CODE_1400 = "1400";
        public static final String PRODUCT_CODE_1401 = "1401";
        public static final String PRODUCT_CODE_1402 = "1402";
        public static final String PRODUCT_CODE_1403 = "1403";
        public static final String PRODUCT_CODE_1404 = "1404";
        public static final String PRODUCT_CODE_1405 = "1405";
        public static final String PRODUCT_CODE_1406 = "1406";
        public static final String PRODUCT_CODE_1407 = "1407";
        public static final String PRODUCT_CODE_1408 = "1408";
        public static final String PRODUCT_CODE_1409 = "1409";
        public static final String PRODUCT_CODE_1410 = "1410";
        public static final String PRODUCT_CODE_1411 = "1411";
        public static final String PRODUCT_CODE_1412 = "1412";
        public static final String PRODUCT_CODE_1413 = "1413";
        public static final String PRODUCT_CODE_1414 = "1414";
        public static final String PRODUCT_CODE_1415 = "1415";
        public static final String PRODUCT_CODE_1416 = "1416";
        public static final String PRODUCT_CODE_1417 = "1417";
        public static final String PRODUCT_CODE_1418 = "1418";
        public static final String PRODUCT_CODE_1419 = "1419";
        public static final String PRODUCT_CODE_1420 = "1420";
        public static final String PRODUCT_CODE_1421 = "1421";
        public static final String PRODUCT_CODE_1422 = "1422";
        public static final String PRODUCT_CODE_1423 = "1423";
        public static final String PRODUCT_CODE_1424 = "1424";
        public static final String PRODUCT_CODE_1425 = "1425";
        public static final String PRODUCT_CODE_1426 = "1426";
        public static final String PRODUCT_CODE_1427 = "1427";
        public static final String PRODUCT_CODE_1428 = "1428";
        public static final String PRODUCT_CODE_1429 = "1429";
        public static final String PRODUCT_CODE_1430 = "1430";
        public static final String PRODUCT_CODE_1431 = "1431";
        public static final String PRODUCT_CODE_1432 = "1432";
        public static final String PRODUCT_CODE_1433 = "1433";

        /**
         * 1434 to 1464 again continue directly from 1433, with no skipped number.
         */
        public static final String PRODUCT_CODE_1434 = "1434";
        public static final String PRODUCT_CODE_1435 = "1435";
        public static final String PRODUCT_CODE_1436 = "1436";
        public static final String PRODUCT_CODE_1437 = "1437";
        public static final String PRODUCT_CODE_1438 = "1438";
        public static final String PRODUCT_CODE_1439 = "1439";
        public static final String PRODUCT_CODE_1440 = "1440";
        public static final String PRODUCT_CODE_1441 = "1441";
        public static final String PRODUCT_CODE_1442 = "1442";
        public static final String PRODUCT_CODE_1443 = "1443";
        public static final String PRODUCT_CODE_1444 = "1444";
        public static final String PRODUCT_CODE_1445 = "1445";
        public static final String PRODUCT_CODE_1446 = "1446";
        public static final String PRODUCT_CODE_1447 = "1447";
        public static final String PRODUCT_CODE_1448 = "1448";
        public static final String PRODUCT_CODE_1449 = "1449";
        public static final String PRODUCT_CODE_1450 = "1450";
        public static final String PRODUCT_CODE_1451 = "1451";
        public static final String PRODUCT_CODE_1452 = "1452";
        public static final String PRODUCT_CODE_1453 = "1453";
        public static final String PRODUCT_CODE_1454 = "1454";
        public static final String PRODUCT_CODE_1455 = "1455";
        public static final String PRODUCT_CODE_1456 = "1456";
        public static final String PRODUCT_CODE_1457 = "1457";
        public static final String PRODUCT_CODE_1458 = "1458";
        public static final String PRODUCT_CODE_1459 = "1459";
        public static final String PRODUCT_CODE_1460 = "1460";
        public static final String PRODUCT_CODE_1461 = "1461";
        public static final String PRODUCT_CODE_1462 = "1462";
        public static final String PRODUCT_CODE_1463 = "1463";
        public static final String PRODUCT_CODE_1464 = "1464";


        /**
         * 1465 to 1472 continue, then the run jumps from 1472 to 1475, so no field holds 1473 or
         * 1474; 1475 to 1501 follow unbroken.
         */
        public static final String PRODUCT_CODE_1465 = "1465";
        public static final String PRODUCT_CODE_1466 = "1466";
        public static final String PRODUCT_CODE_1467 = "1467";
        public static final String PRODUCT_CODE_1468 = "1468";
        public static final String PRODUCT_CODE_1469 = "1469";
        public static final String PRODUCT_CODE_1470 = "1470";
        public static final String PRODUCT_CODE_1471 = "1471";
        public static final String PRODUCT_CODE_1472 = "1472";
        public static final String PRODUCT_CODE_1475 = "1475";
        public static final String PRODUCT_CODE_1476 = "1476";
        public static final String PRODUCT_CODE_1477 = "1477";
        public static final String PRODUCT_CODE_1478 = "1478";
        public static final String PRODUCT_CODE_1479 = "1479";
        public static final String PRODUCT_CODE_1480 = "1480";
        public static final String PRODUCT_CODE_1481 = "1481";
        public static final String PRODUCT_CODE_1482 = "1482";
        public static final String PRODUCT_CODE_1483 = "1483";
        public static final String PRODUCT_CODE_1484 = "1484";
        public static final String PRODUCT_CODE_1485 = "1485";
        public static final String PRODUCT_CODE_1486 = "1486";
        public static final String PRODUCT_CODE_1487 = "1487";
        public static final String PRODUCT_CODE_1488 = "1488";
        public static final String PRODUCT_CODE_1489 = "1489";
        public static final String PRODUCT_CODE_1490 = "1490";
        public static final String PRODUCT_CODE_1491 = "1491";
        public static final String PRODUCT_CODE_1492 = "1492";
        public static final String PRODUCT_CODE_1493 = "1493";
        public static final String PRODUCT_CODE_1494 = "1494";
        public static final String PRODUCT_CODE_1495 = "1495";
        public static final String PRODUCT_CODE_1496 = "1496";
        public static final String PRODUCT_CODE_1497 = "1497";
        public static final String PRODUCT_CODE_1498 = "1498";
        public static final String PRODUCT_CODE_1499 = "1499";
        public static final String PRODUCT_CODE_1500 = "1500";
        public static final String PRODUCT_CODE_1501 = "1501";

        /**
         * From 1502 the numbers still start where 1501 left off, but after 1513 they thin out. The
         * remaining values are 1517, 1537 and 1538, 1544 to 1546, 1550 to 1556, 1561 to 1568, 1582
         * and 1583, then 1599 to 1605, the highest value in the interface.
         */
        public static final String PRODUCT_CODE_1502 = "1502";
        public static final String PRODUCT_CODE_1503 = "1503";
        public static final String PRODUCT_CODE_1504 = "1504";
        public static final String PRODUCT_CODE_1505 = "1505";
        public static final String PRODUCT_CODE_1506 = "1506";
        public static final String PRODUCT_CODE_1507 = "1507";
        public static final String PRODUCT_CODE_1508 = "1508";
        public static final String PRODUCT_CODE_1509 = "1509";
        public static final String PRODUCT_CODE_1510 = "1510";
        public static final String PRODUCT_CODE_1511 = "1511";
        public static final String PRODUCT_CODE_1512 = "1512";
        public static final String PRODUCT_CODE_1513 = "1513";
        public static final String PRODUCT_CODE_1517 = "1517";
        public static final String PRODUCT_CODE_1537 = "1537";
        public static final String PRODUCT_CODE_1538 = "1538";
        public static final String PRODUCT_CODE_1544 = "1544";
        public static final String PRODUCT_CODE_1545 = "1545";
        public static final String PRODUCT_CODE_1546 = "1546";
        public static final String PRODUCT_CODE_1550 = "1550";
        public static final String PRODUCT_CODE_1551 = "1551";
        public static final String PRODUCT_CODE_1552 = "1552";
        public static final String PRODUCT_CODE_1553 = "1553";
        public static final String PRODUCT_CODE_1554 = "1554";
        public static final String PRODUCT_CODE_1555 = "1555";
        public static final String PRODUCT_CODE_1556 = "1556";
        public static final String PRODUCT_CODE_1561 = "1561";
        public static final String PRODUCT_CODE_1562 = "1562";
        public static final String PRODUCT_CODE_1563 = "1563";
        public static final String PRODUCT_CODE_1564 = "1564";
        public static final String PRODUCT_CODE_1565 = "1565";
        public static final String PRODUCT_CODE_1566 = "1566";
        public static final String PRODUCT_CODE_1567 = "1567";
        public static final String PRODUCT_CODE_1568 = "1568";
        public static final String PRODUCT_CODE_1582 = "1582";
        public static final String PRODUCT_CODE_1583 = "1583";
        public static final String PRODUCT_CODE_1599 = "1599";
        public static final String PRODUCT_CODE_1600 = "1600";
        public static final String PRODUCT_CODE_1601 = "1601";
        public static final String PRODUCT_CODE_1602 = "1602";
        public static final String PRODUCT_CODE_1603 = "1603";
        public static final String PRODUCT_CODE_1604 = "1604";
        public static final String PRODUCT_CODE_1605 = "1605";


        /**
         * This section restarts at 1001 and reuses a value already declared: PRODUCT_CODE_1001_F
         * has exactly the string of PRODUCT_CODE_1001. The plain names that follow, 1006 to 1013
         * and 1017 to 1029, are not used by any earlier field.
         */
        public static final String PRODUCT_CODE_1001_F= "1001";
        /**
         * Each of 1006 to 1011 here has a _G twin later with the same string, while 1012 and 1013
         * have none.
         */
        public static final String PRODUCT_CODE_1006= "1006";
        public static final String PRODUCT_CODE_1007= "1007";
        public static final String PRODUCT_CODE_1008= "1008";
        public static final String PRODUCT_CODE_1009= "1009";
        public static final String PRODUCT_CODE_1010= "1010";
        public static final String PRODUCT_CODE_1011= "1011";
        public static final String PRODUCT_CODE_1012= "1012";
        public static final String PRODUCT_CODE_1013= "1013";
        /**
         * 1017 to 1029 each reappear as a _G field below, so both names of a pair give the same
         * result under equals or ==.
         */
        public static final String PRODUCT_CODE_1017= "1017";
        public static final String PRODUCT_CODE_1018= "1018";
        public static final String PRODUCT_CODE_1019= "1019";
        public static final String PRODUCT_CODE_1020= "1020";
        public static final String PRODUCT_CODE_1021= "1021";
        public static final String PRODUCT_CODE_1022= "1022";
        public static final String PRODUCT_CODE_1023= "1023";
        public static final String PRODUCT_CODE_1024= "1024";
        public static final String PRODUCT_CODE_1025= "1025";
        public static final String PRODUCT_CODE_1026= "1026";
        public static final String PRODUCT_CODE_1027= "1027";
        public static final String PRODUCT_CODE_1028= "1028";
        public static final String PRODUCT_CODE_1029= "1029";

        /**
         * This _G group repeats many numbers already declared. 1002_G to 1004_G match
         * PRODUCT_CODE_1002 to PRODUCT_CODE_1004, and from 1006_G onward most entries match an
         * earlier field, so two names can denote one product code value.
         */
        public static final String PRODUCT_CODE_1002_G= "1002";
        public static final String PRODUCT_CODE_1003_G= "1003";
        public static final String PRODUCT_CODE_1004_G= "1004";
        /**
         * PRODUCT_CODE_1005 and PRODUCT_CODE_1005_G are declared side by side with the same
         * string, and 1005 exists under no other name.
         */
        public static final String PRODUCT_CODE_1005= "1005";
        public static final String PRODUCT_CODE_1005_G= "1005";
        public static final String PRODUCT_CODE_1006_G= "1006";
        public static final String PRODUCT_CODE_1007_G= "1007";
        public static final String PRODUCT_CODE_1008_G= "1008";
        public static final String PRODUCT_CODE_1009_G= "1009";
        public static final String PRODUCT_CODE_1010_G= "1010";
        public static final String PRODUCT_CODE_1011_G= "1011";
        /**
         * 1014 to 1016 appear nowhere else in the interface, with or without a suffix.
         */
        public static final String PRODUCT_CODE_1014= "1014";
        public static final String PRODUCT_CODE_1015= "1015";
        public static final String PRODUCT_CODE_1016= "1016";
        public static final String PRODUCT_CODE_1017_G= "1017";
        public static final String PRODUCT_CODE_1018_G= "1018";
        public static final String PRODUCT_CODE_1019_G= "1019";
        public static final String PRODUCT_CODE_1020_G= "1020";
        public static final String PRODUCT_CODE_1021_G= "1021";
        public static final String PRODUCT_CODE_1022_G= "1022";
        public static final String PRODUCT_CODE_1023_G= "1023";
        public static final String PRODUCT_CODE_1024_G= "1024";
        public static final String PRODUCT_CODE_1025_G= "1025";
        public static final String PRODUCT_CODE_1026_G= "1026";
        public static final String PRODUCT_CODE_1027_G= "1027";
        public static final String PRODUCT_CODE_1028_G= "1028";
        public static final String PRODUCT_CODE_1029_G= "1029";
        /**
         * 1030_G to 1034_G repeat the strings of the first run's PRODUCT_CODE_1030 to
         * PRODUCT_CODE_1034.
         */
        public static final String PRODUCT_CODE_1030_G= "1030";
        public static final String PRODUCT_CODE_1031_G= "1031";
        public static final String PRODUCT_CODE_1032_G= "1032";
        public static final String PRODUCT_CODE_1033_G= "1033";
        public static final String PRODUCT_CODE_1034_G= "1034";
        /**
         * This is the int 1035, while PRODUCT_CODE_1035 at the top is the String "1035". The two
         * never compare equal through equals, since a String is never equal to an Integer.
         */
        public static final int PRODUCT_CODE_1035_G= 1035;
        /**
         * The _G numbering jumps from 1035 to 1043, so there are no 1036_G to 1042_G fields;
         * 1043_G to 1055_G then mirror the first run's 1043 to 1055.
         */
        public static final String PRODUCT_CODE_1043_G= "1043";
        public static final String PRODUCT_CODE_1044_G= "1044";
        public static final String PRODUCT_CODE_1045_G= "1045";
        public static final String PRODUCT_CODE_1046_G= "1046";
        public static final String PRODUCT_CODE_1047_G= "1047";
        public static final String PRODUCT_CODE_1048_G= "1048";
        public static final String PRODUCT_CODE_1049_G= "1049";
        public static final String PRODUCT_CODE_1050_G= "1050";
        public static final String PRODUCT_CODE_1051_G= "1051";
        public static final String PRODUCT_CODE_1052_G= "1052";
        public static final String PRODUCT_CODE_1053_G= "1053";
        public static final String PRODUCT_CODE_1054_G= "1054";
        public static final String PRODUCT_CODE_1055_G= "1055";
        /**
         * This is a third name for "1021", after PRODUCT_CODE_1021 and PRODUCT_CODE_1021_G,
         * declared between 1055_G and 1056_G.
         */
        public static final String PRODUCT_CODE_1021_GT= "1021";
        /**
         * 1056_G repeats the string of PRODUCT_CODE_1056 from the run that starts after 1111.
         */
        public static final String PRODUCT_CODE_1056_G= "1056";



}
