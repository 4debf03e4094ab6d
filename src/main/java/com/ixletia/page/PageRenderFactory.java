/*
 * Maps a renderer name to a PageRender for one Page. The Default and Number renderers also receive
 * the DOM id that writePage targets, while the PAGE_* renderers get only the Page. Any
 * unrecognised name falls back to the default renderer, and the name must not be null because
 * equals is called on it.
 */
package com.ixletia.page;

import com.ixletia.page.impl.render.BigNumberEnPageRenderImpl;
import com.ixletia.page.impl.render.BigNumberPageRenderImpl;
import com.ixletia.page.impl.render.DefaultPageRenderImpl;
import com.ixletia.page.impl.render.NumberPageRenderImpl;
import com.ixletia.page.impl.render.PageTagNextPageRenderImpl;
import com.ixletia.page.impl.render.PageTagNumberPageRenderImpl;

public class PageRenderFactory {
	public static String PAGE_DEFAULT_RENDER="Default";
	public static String PAGE_NUMBER_RENDER="Number";
	
	/**
	 * Names used by the pager tag family; the BIG variants draw a sliding window of numbered
	 * links, and the EN variant has English labels.
	 */
	public static String PAGER_NUMBER_RENDER="PAGE_NUMBER";
	public static String PAGER_NEXT_RENDER="PAGE_NEXT";
	public static String PAGER_NUMBER_BIG_RENDER="PAGE_NUMBER_BIG";//新的动态数字渲染
	public static String PAGER_NUMBER_BIG_RENDER_EN="PAGE_NUMBER_BIG_EN";//国际化
	
	private Page page;
	private String id;
	
	public PageRenderFactory(String id,Page page){
		this.id=id;
		this.page=page;
	}
	public PageRender getPageRender(String render){
		if(render.equals(PAGE_NUMBER_RENDER)){
			return new NumberPageRenderImpl(id,page);
		}else if(render.equals(PAGE_DEFAULT_RENDER)){
			return new DefaultPageRenderImpl(id,page);
		}
		
		else if(render.equals(PAGER_NUMBER_RENDER)){
			return new PageTagNumberPageRenderImpl(page);
		}else if(render.equals(PAGER_NEXT_RENDER)){
			return new PageTagNextPageRenderImpl(page);
		}else if(render.equals(PAGER_NUMBER_BIG_RENDER)){
			return new BigNumberPageRenderImpl(page);
		}else if(render.equals(PAGER_NUMBER_BIG_RENDER_EN)){
			return new BigNumberEnPageRenderImpl(page);
		}
		return new DefaultPageRenderImpl(id,page);
	}
}
