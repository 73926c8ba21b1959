/*
 * Parameter map whose keys sort case-insensitively, so "Id" and "id" collide.
 */
package com.draravo.YouMiWalk.net;

import java.util.TreeMap;

/**
 * 包装参数
 */
public class HttpMap extends TreeMap<String, Object> {
    public HttpMap(){
        super((ls,rs)->ls.toLowerCase().compareTo(rs.toLowerCase()));
    }
}
