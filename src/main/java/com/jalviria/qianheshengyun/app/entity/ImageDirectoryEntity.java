/*
 * Plain public fields with no defaults; files stays null until a caller assigns a list.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.util.List;

// 存储图片文件夹的实体类  
public class ImageDirectoryEntity {  
    public  String name;  
    public  String path;  
    public  String filePath;  
    public  List<ImageFileEntity> files; 
}
