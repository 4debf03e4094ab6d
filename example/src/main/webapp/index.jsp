<% response.sendRedirect("book.ht"); %>
