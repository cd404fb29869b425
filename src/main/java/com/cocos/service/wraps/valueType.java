package com.cocos.service.wraps;

/**
 * Picks which JSON getter fullSuperProperties uses to read an entry's value.
 */
enum valueType {
    STRING,
    BOOLEAN,
    LONG,
    INT
}
