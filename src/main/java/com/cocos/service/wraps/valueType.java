package com.cocos.service.wraps;

/**
 * Picks which JSON getter fillSuperProperty uses to read an entry's value.
 */
enum valueType {
    STRING,
    BOOLEAN,
    LONG,
    INT
}
