package com.draravo.YouMiWalk.net;

/**
 * 网络请求接口
 */
public interface INet{

    /**
     * @apiNote get请求
     */
    void get(String url, HttpMap httpMap, IRequestCallback callback);

    /**
     * @apiNote post请求
     */
    void post(String url, HttpMap httpMap, IRequestCallback callback);

    /**
     * @apiNote 上传文件
     */
    void upload(String url, String filePath, HttpMap httpMap, IRequestCallback callback);


    /**
     * @param dirPath  保存的文件夹路径
     * @param fileName 保存的文件名
     * @param suffix   保存的后缀
     * @apiNote 下载文件
     */
    void downFile(String url, String dirPath, String fileName, String suffix, IRequestCallback callback);

    /**
     * @apiNote 取消请求
     */
    void cancel(Object tag);



}
