package com.lordarix.uniplugin.mdns.model

/**
 *  TXT 文本记录（一个键值对）
 *  key: 键
 *  value: 值（UTF-8 文本）
 */
data class TextRecord(
    val key: String,
    val value: String,
)
