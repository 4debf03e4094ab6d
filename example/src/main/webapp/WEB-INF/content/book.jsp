<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="ap" uri="http://www.ixletia.com/tags" %>
<html>
<head><title>图书</title></head>
<body>
<ap:form action="book.ht" id="bookForm">
	<ap:table value="page" id="books">
		<ap:column name="title" title="书名" sortable="true" />
		<ap:column name="author" title="作者" />
		<ap:column name="published" title="成书" />
	</ap:table>
</ap:form>
<ap:numberPager pageNo="${page.pageNo}" pageSize="${page.pageSize}" total="${page.total}" url="book.ht" />
</body>
</html>
