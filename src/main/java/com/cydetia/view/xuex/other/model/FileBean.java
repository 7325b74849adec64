package com.cydetia.view.xuex.other.model;

import java.io.Serializable;

/**
 * 上传管理文件对象
 *
 */
public class FileBean implements Serializable {
	/**
	 * Fixed serialVersionUID: changing it makes previously serialized FileBean instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 4974805824341881762L;

	/**
	 * 图片
	 */
	public static final int FILEBEAN_SUB_TYPE_IMAGE = 1;

	/**
	 * 封面
	 */
	public static final int FILEBEAN_SUB_TYPE_COVER = 2;

	/**
	 * 是否上传成功
	 */
	public boolean isSuccess = false;
	/**
	 * 更新完成时候文件ID
	 */
	public String fileID; // 上传成功或则本地相册返回的 file's id or name's id
	/**
	 * 本地完整路径
	 */
	public String filePath;
	/**
	 * 占位key，保存到mavarys不是一对一所以加了这个key
	 * 保存完整路径时候用到
	 */
	public String occupyKey;
	/**
	 * 文件类型参考UpLoadObj实体
	 */
	public Integer fileType;

	/**
	 * 文件子类型分类
	 */
	public Integer subFileType;

	public int length;
}
